package com.britetro.bizcrum.viewmodels

import com.britetro.bizcrum.models.HomeContainer

// Pushes containers of type -1, 1001, 606 and 607 behind the others, checked in that order
private object UniqueListOrder : (HomeContainer?, HomeContainer?) -> Int {
    /**
     * Both arguments must be non-null. Earlier checks win, e.g. [-1, 607, 5] sorts to [5, 607,
     * -1]. Equal types give 0.
     */
    override fun invoke(p1: HomeContainer?, p2: HomeContainer?): Int {
        if (p1!!.type == -1 && p2!!.type != -1) {
            return 1
        } else if (p1.type != -1 && p2!!.type == -1) {
            return -1
        } else if (p1.type == 1001 && p2!!.type != 1001) {
            return 1
        } else if (p1.type != 1001 && p2!!.type == 1001) {
            return -1
        } else if (p1.type == 606 && p2!!.type != 606) {
            return 1
        } else if (p1.type != 606 && p2!!.type == 606) {
            return -1
        } else if (p1.type == 607 && p2!!.type != 607) {
            return 1
        } else if (p1.type != 607 && p2!!.type == 607) {
            return -1
        }

        return 0
    }
}
