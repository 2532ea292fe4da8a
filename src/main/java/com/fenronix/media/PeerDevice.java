package com.fenronix.media;

/**
 * One entry of a peer's video list (peer data "videoList"); nothing in the library reads its
 * fields yet.
 */
public class PeerDevice {
}
