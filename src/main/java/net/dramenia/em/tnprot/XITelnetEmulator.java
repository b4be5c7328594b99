/*
 * Callback interface for connection lifecycle events, I/O failures, received byte blocks with a
 * valid length, end-of-record signals, unhandled requests and local or remote flag changes.
 */
package net.dramenia.em.tnprot;

import java.io.IOException;

public interface XITelnetEmulator
{
  public void connecting();
  public void connected();
  public void disconnected();
  public void catchedIOException(IOException ex);
  public void receivedData(byte data[], int size);
  public void receivedEOR();
  public void unhandledRequest(byte cmd, String option);
  public void localFlagsChanged(byte lSupp);
  public void remoteFlagsChanged(byte rSupp);
}// XITelnetEmulator
