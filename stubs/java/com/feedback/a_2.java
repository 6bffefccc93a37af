// Stand-in for the feedback service's kind of reply notice, passed by Main.onCreate to b_2.a.
package com.feedback;

public enum a_2 {
    NotificationBar
}
