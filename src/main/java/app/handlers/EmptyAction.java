package app.handlers;

/**
 * A shared callback that does nothing and returns mb.j_2.a.
 */
public final class EmptyAction extends vb.f_2 implements ub.a_2 {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return mb.j_2.a;
    }
}
