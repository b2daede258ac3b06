/*
 * IOException subtype without a message, catchable apart from other I/O failures.
 */
package com.peldevo.network.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
