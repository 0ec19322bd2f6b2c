// Stand-in for the popup library's popup positions.
package b.d.b.f;

public enum f {
    Center, Bottom
}
