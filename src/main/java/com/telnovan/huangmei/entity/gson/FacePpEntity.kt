/*
 * Holds time used, request id, result and error message, all as non-null strings starting empty.
 */
package com.telnovan.huangmei.entity.gson

class FacePpEntity {
    var time_used: String = ""
    var request_id: String = ""
    var result: String = ""
    var error_message: String = ""
}
