package com.britetro.bizcrum.api.models;

import java.io.Serializable;

/** A lead's inquiry counts, as the server sends them; Lead only keeps it. */
public class MyInquiriesCount implements Serializable {
}
