/*
 * Stack whose push silently drops items once the size reaches limit. Because limit starts at 0,
 * every push is dropped until setLimit gives it a positive value.
 */
package cc.peltador.codeinputlib.stack;

import java.util.Stack;

/**
 * description: 有界栈(继承自栈)
 *
 */
public class BoundedStack<T> extends Stack<T> {

  int limit = 0;

  public void setLimit(int limit) {
    this.limit = limit;
  }

  @Override
  public T push(T object) {
    if (limit > size()) {
      return super.push(object);
    } else {
      return object;
    }
  }

}
