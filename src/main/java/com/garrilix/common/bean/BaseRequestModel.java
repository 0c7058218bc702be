package com.garrilix.common.bean;

/**
 * 通用应答: a reply that carries nothing but its success.
 */
public class BaseRequestModel {
    public static class Result {
    }
}
