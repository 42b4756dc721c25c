/*
 * Contract for runtime values, covering conversion to boolean, number and string, iteration,
 * method calls with a Scope and argument list, and unwrap. It also holds shared singleton values,
 * including the control-flow signals continue, break and return and the two boolean values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
  final UndefinedValue ROOT_OBJECT = new UndefinedValue();
  final RootArrayValue ROOT_ARRAY = new RootArrayValue();
  final ResultSignal CONTINUE_SIGNAL = new ResultSignal("continue");
  final ResultSignal BREAK_SIGNAL = new ResultSignal("break");
  final ResultSignal RETURN_SIGNAL = new ResultSignal("return");
  final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.valueOf(true));
  final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.valueOf(false));
  final StringValue EMPTY_STRING = new StringValue("");

  Boolean asBoolean();

  Iterator getIterator();

  Double asNumber();

  JsValue callMethod(String method, Scope scope, ArrayList args);

  String asString();

  JsValue unwrap();
}
