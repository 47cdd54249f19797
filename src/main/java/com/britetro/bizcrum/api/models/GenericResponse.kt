/*
 * Adds no fields, so it carries only what BaseApiResponse declares.
 */
package com.britetro.bizcrum.api.models

class GenericResponse : BaseApiResponse()
