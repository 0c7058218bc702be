package com.garrilix.common.network

/**
 * Marks a page that issues backend requests.
 */
interface RequestListener
