package com.alrorio.basecamp.Model;

/**
 * Same shape as NotificationListResponse, whose Data this class names as
 * NotificationDatewiseResponse.Data.
 */
public class NotificationDatewiseResponse extends NotificationListResponse {
}
