package com.zenlevio.common.models.entities;

/**
 * A row of the tweet list.
 */
public class Tweet {
}
