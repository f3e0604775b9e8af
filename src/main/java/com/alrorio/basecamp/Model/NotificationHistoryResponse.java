package com.alrorio.basecamp.Model;

/**
 * Same shape as NotificationListResponse, whose Data this class names as
 * NotificationHistoryResponse.Data.
 */
public class NotificationHistoryResponse extends NotificationListResponse {
}
