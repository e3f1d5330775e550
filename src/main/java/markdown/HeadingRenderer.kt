package markdown

import my.r_2
import qu.i_2
import qu.j_2
import tu.f

class HeadingRenderer<N : r_2> : i_2.b_2<N> {
    override fun a(nodeVisitor: i_2, node: N) {
        // These casts throw ClassCastException for any other visitor or node type.
        val visitor = nodeVisitor as j_2
        val heading = node as my.i_2
        visitor.c.a('\n')
        val length = visitor.d()
        visitor.h(heading)
        visitor.e(length, f(visitor.a.a, heading.f))
        if (heading.e != null) {
            visitor.c()
            visitor.c.a('\n')
        }
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every heading.
         */
        val instance = HeadingRenderer<r_2>()
    }
}
