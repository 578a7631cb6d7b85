/*
 * Callback through which an input source reports typed characters or whole strings, each tagged
 * with its sender.
 */
package cc.peltador.codeinputlib.listener;

public interface CodeInputListener<T> {
  /**
   * 用户输入了一个字符
   */
  void onCharInput(T sender, Character input);

  /**
   * 用户输入了一个字符串
   */
  void onTextInput(T sender, String input);

}
