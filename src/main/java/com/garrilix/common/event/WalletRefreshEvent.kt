package com.garrilix.common.event

/**
 * A withdrawal went in: the pages that show the balance load it again.
 */
class WalletRefreshEvent
