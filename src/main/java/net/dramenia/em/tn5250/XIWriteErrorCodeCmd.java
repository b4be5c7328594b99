package net.dramenia.em.tn5250;

import java.io.IOException;
import java.io.InputStream;

public class XIWriteErrorCodeCmd extends XI5250Cmd
{
  protected XI5250OrdList ivOrdList;

  /**
   * The order list is parsed here and only run later in execute, so execute must not run before
   * this has read the stream.
   */
  @Override
  protected void readFrom5250Stream(InputStream inStream) throws IOException, XI5250Exception {
    ivOrdList = ivEmulator.createOrdList(ivEmulator);
    ivOrdList.readFrom5250Stream(inStream);
  }

  @Override
  protected void execute() {
    ivEmulator.setState(5);
    ivEmulator.setDefAttr(32);
    // Set the cursor to the error line
    ivEmulator.setSBA(0, ivEmulator.getErrorRow());
    // Now execute the remaining order list
    ivOrdList.execute();
  };

}// XIWriteErrorCodeCmd
