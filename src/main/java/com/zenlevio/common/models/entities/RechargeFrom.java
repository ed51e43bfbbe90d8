package com.zenlevio.common.models.entities;

/**
 * Answer of the recharge-record lookup.
 */
public class RechargeFrom extends Entity {
}
