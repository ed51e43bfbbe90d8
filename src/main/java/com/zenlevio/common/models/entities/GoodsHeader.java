package com.zenlevio.common.models.entities;

/**
 * Marks the header row of the cart list.
 */
public class GoodsHeader {
}
