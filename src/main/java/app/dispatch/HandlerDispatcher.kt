/*
 * Declares an abstract base that is both a DispatcherBase and a DelayScheduler.
 */
package app.dispatch

import app.coroutines.DelayScheduler
import app.coroutines.DispatcherBase

abstract class HandlerDispatcher: DispatcherBase(), DelayScheduler
