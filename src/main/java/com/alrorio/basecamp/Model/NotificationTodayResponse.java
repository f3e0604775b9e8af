package com.alrorio.basecamp.Model;

/**
 * Same shape as NotificationListResponse, whose Data this class names as
 * NotificationTodayResponse.Data.
 */
public class NotificationTodayResponse extends NotificationListResponse {
}
