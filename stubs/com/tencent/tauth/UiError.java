package com.tencent.tauth;

/**
 * Stand-in for the QQ OpenSDK (com.tencent.tauth): the error a QQ request reports.
 */
public class UiError {
}
