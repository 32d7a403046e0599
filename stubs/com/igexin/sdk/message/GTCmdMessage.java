/*
 * Stand-in for Getui's com.igexin.sdk.message.GTCmdMessage (the Getui push SDK is served by no
 * registry): the result of a command sent to the push service. Never delivered here: no
 * command reaches a push service.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
