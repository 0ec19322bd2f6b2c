// Stand-in for the X5 engine's SSL error handler type.
package b.e.a.a.a.g;

public interface g {
}
