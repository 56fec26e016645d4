package c.c.a.b.k.d;

/**
 * Stand-in for the other circular-reveal widget of the shrunk Material build; it reveals as b_2
 * does.
 */
public class a_2 extends c.c.a.b.k.b_2 {
}
