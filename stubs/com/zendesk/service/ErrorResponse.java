// Stand-in for Zendesk's support SDK: why a support call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
