package com.zenlevio.common.address;

import java.io.Serializable;

/**
 * An address passed between screens as an intent extra.
 */
public class Address implements Serializable {
}
