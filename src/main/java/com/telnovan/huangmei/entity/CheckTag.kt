/*
 * Filter tag: the no-argument constructor makes the checked "全部" entry, while the title
 * constructor starts unchecked.
 */
package com.telnovan.huangmei.entity

class CheckTag {
    var title = "全部"
    var isChecked = true

    constructor() {
    }

    constructor(title: String) {
        this.title = title
        isChecked = false
    }
}
