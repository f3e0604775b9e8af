package com.alrorio.basecamp.Model;

/**
 * The profile update reply: its message and the updated profile.
 */
public class UserProfileUpdateResponse extends UserProfileDataResponse {
}
