package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

/**
 * Hands the whole envelope to onResponseSuccess, success or not (the caller checks isSuccess);
 * onResponseFail only when the request did not get through. Same contract as ResponseCallbackTwo.
 */
public abstract class DataResponseTwoCallback extends ResponseCallbackTwo {
}
