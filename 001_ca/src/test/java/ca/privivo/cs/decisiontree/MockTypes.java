package ca.privivo.cs.decisiontree;

import org.jmock.Expectations;
import org.jmock.Mockery;

/**
 * Allows the type queries (getNodeType(), getEdgeType()) that the code makes of mocked
 * nodes and edges, each mock answering the type that follows it.
 */
class MockTypes {
	/**
	 * Arguments alternate mock and type. An odd count fails at the missing type, and a mock that
	 * is not a TreeNode must be an Edge.
	 */
	static void allow(Mockery context, Object... mocksAndTypes) {
		for (int i = 0; i < mocksAndTypes.length; i += 2) {
			final Object mock = mocksAndTypes[i];
			final String type = (String) mocksAndTypes[i + 1];
			context.checking(new Expectations() {{
				if (mock instanceof TreeNode) {
					allowing((TreeNode) mock).getNodeType();
				} else {
					allowing((Edge) mock).getEdgeType();
				}
				will(returnValue(type));
			}});
		}
	}
}
