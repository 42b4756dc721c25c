/*
 * Abstract BinderBase subclass implementing RemoteTaskInterface, adding only a zero FLAGS
 * constant.
 */
package unnamed;

public abstract class BaseTaskHolder extends BinderBase implements RemoteTaskInterface {
    public static final int FLAGS = 0;
}
