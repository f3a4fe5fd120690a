// Stand-in for the QQ open SDK's UiError (com.tencent.tauth): what went wrong in a QQ call.
package com.tencent.tauth;

public class UiError {
}
