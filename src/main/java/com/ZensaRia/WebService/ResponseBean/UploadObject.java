/*
 * Declares no fields or methods, so an instance holds no state.
 */
package com.ZensaRia.WebService.ResponseBean;

public class UploadObject {
}
