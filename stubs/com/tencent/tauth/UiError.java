// Stand-in for the QQ open SDK's UiError: the error a QQ login or share reports.
package com.tencent.tauth;

/**
 * Carries nothing; the QQ SDK's UiError holds errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
