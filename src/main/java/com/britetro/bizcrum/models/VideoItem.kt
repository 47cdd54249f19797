/*
 * Video item type that adds no members to BaseItem.
 */
package com.britetro.bizcrum.models

class VideoItem : BaseItem() {
}
