package com.brirafen.solar.account;

import com.brirafen.solar.start.ServedTest;
import org.junit.After;

/**
 * Base of the account tests: the screens' pending layout passes run before a test ends (run later, with no app,
 * they fail the next test).
 */
public abstract class AccountTest extends ServedTest {
  @After
  public void settle() throws InterruptedException {
    pump(200);
  }
}
