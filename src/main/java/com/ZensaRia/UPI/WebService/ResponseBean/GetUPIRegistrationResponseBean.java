package com.ZensaRia.UPI.WebService.ResponseBean;

/**
 * Gson model of the UPI id registration reply. No caller reads a member of it yet.
 */
public class GetUPIRegistrationResponseBean {
}
