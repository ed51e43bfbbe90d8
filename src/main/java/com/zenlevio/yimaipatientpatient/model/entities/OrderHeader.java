package com.zenlevio.yimaipatientpatient.model.entities;

/**
 * 订单列表的头部占位项
 */
public class OrderHeader {
}
