/*
 * Runtime exception built either with a default data-exception message or a given one.
 */
package com.britetro.bizcrum.exceptions

class FindPlaceException: RuntimeException{
    constructor(): super("Data Exception while finding place")
    constructor(message: String?): super(message)
}
