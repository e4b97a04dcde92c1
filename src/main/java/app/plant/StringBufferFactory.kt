package app.plant

/**
 * lazy { StringBuffer() } 的 Lambda 替代类
 */
@Suppress("ClassName")
internal object StringBufferFactory : Function0<StringBuffer> {
    /**
     * Every call returns a new, empty buffer, so callers never share one.
     */
    override fun invoke(): StringBuffer = StringBuffer()
}
