package com.zenlevio.common.address;

import com.zenlevio.common.models.entities.Region;

import java.io.Serializable;

/**
 * An address passed between screens as an intent extra: the region whose parts are listed next.
 */
public class Address implements Serializable {
    public Region region;
}
