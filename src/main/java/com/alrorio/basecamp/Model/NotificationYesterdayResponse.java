package com.alrorio.basecamp.Model;

/**
 * Same shape as NotificationListResponse, whose Data this class names as
 * NotificationYesterdayResponse.Data.
 */
public class NotificationYesterdayResponse extends NotificationListResponse {
}
