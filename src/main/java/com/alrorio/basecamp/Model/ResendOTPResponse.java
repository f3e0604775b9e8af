package com.alrorio.basecamp.Model;

/**
 * Named by ApiService.resendOTP, which nothing calls; resending goes through sendOTPResponse.
 */
public class ResendOTPResponse {
}
