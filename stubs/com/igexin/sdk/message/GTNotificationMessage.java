/*
 * Stand-in for Getui's com.igexin.sdk.message.GTNotificationMessage (the Getui push SDK is served
 * by no registry): a notification shown or clicked. Never delivered here: no push service
 * shows notifications.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
