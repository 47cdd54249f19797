/*
 * An open HomeContainer holding a video URL, with autoPlay defaulting to true when not given.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

open class TypeHomeContainerAutoVideoPlayer(
    var autoPlay: Boolean? = true,
    var videoUrl: String? = null
) : HomeContainer()
