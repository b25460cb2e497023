/*
 * Orders components so that each one comes after the components it depends on. sortComponents
 * builds a DAG with one node per class and an edge to each dependency, then splits it into
 * two-node chains. It merges those chains into longer ones for debug printing and cycle detection.
 * Finally it stores a depth-first post-order, which getInitialComponents returns.
 */
package com.solraren.component.activity

import kotlin.math.min

internal class ComponentDependenciesProcessor(val debug: Boolean) {

	/**
	 * Replaced only when sortComponents gets a non-empty list; an empty input returns early and
	 * keeps the previous order.
	 */
	private var components: List<Component<*>> = listOf()

	fun sortComponents(components: List<Component<*>>) {
		val started = System.currentTimeMillis()
		if (components.isEmpty()) return
		// 构建依赖关系
		val dag = DAG()
		components.forEach {
			// addNode ignores a repeated class, so two instances of one class share a node and
			// only the first instance found reaches the result.
			dag.addNode(it.javaClass)
		}
		// addEdge throws IllegalArgumentException when a dependency class is not among the given
		// components, so every dependency must be passed in too.
		components.forEach { component ->
			component.dependencies().forEach { dep ->
				dag.addEdge(component.javaClass, dep)
			}
		}
		val chains = dag.buildChains()
		val mergedChains = mutableListOf<Chain>()
		if (debug) {
			println("-----------依赖关系")
			chains.forEach {
				println(it.toString())
			}
			println("-----------依赖链")
		}
		chains.forEach { origin ->
			if (mergedChains.isEmpty()) {
				mergedChains.add(origin)
			} else {
				var index: Int? = null
				// Finds the first merged chain holding origin's head at position 1 or later; index
				// keeps the position from the matching chain, because the search stops there.
				val need = mergedChains.firstNotNullOfOrNull {
					index = it.indexOfNode(1, origin.head)
					if (index != null) it else null
				}
				if (need != null && index != null && index != 0) {
					// If the head is that chain's last node, origin extends it in place, e.g.
					// [A,B] plus [B,C] becomes [A,B,C]; otherwise a copy of the prefix up to the
					// head is extended and added as a new chain.
					if (index == need.size - 1) {
						need.merge(origin)
					} else {
						mergedChains.add(need.take(index!! + 1).merge(origin))
					}
				} else {
					// Origin ends where another chain begins: its head is put in front of that chain.
					val tail = mergedChains.firstOrNull {
						origin.head.component != origin.end.component &&
							!(it.size == 2 && it.head.component == it.end.component) &&
							it.head.component == origin.end.component
					}
					if (tail != null) tail.nodes.add(0, origin.head) else mergedChains.add(origin)
				}
			}
		}
		if (debug) mergedChains.forEach { println(it.toString()) }
		// 循环依赖检查
		mergedChains.firstOrNull { it.isCyclic }.let {
			// require throws IllegalArgumentException naming every chain that repeats a component.
			require(it == null) {
				"存在循环依赖: " + mergedChains.filter { it.isCyclic }
			}
		}
		// 初始化顺序
		val sortedList = mutableListOf<Component<*>>()
		// Post-order puts each dependency before its dependents; classes with no path between them
		// follow the map's insertion order, which is the input order.
		dag.topologicalOrder().forEach { clz ->
			components.find { it.javaClass == clz }?.let {
				sortedList.add(it)
			}
		}
		this.components = sortedList.toList()
		if (debug) {
			println("-----------组件初始化顺序")
			this.components.forEach { print(it.javaClass.simpleName + " ") }
			println("\n-----------处理时间:${System.currentTimeMillis() - started}")
		}
	}

	fun getInitialComponents(): List<Component<*>> {
		return this.components
	}

	class Chain(initial: MutableList<DAG.Node>) {

		val nodes = mutableListOf<DAG.Node>()

		constructor(head: DAG.Node, end: DAG.Node) : this(mutableListOf(head, end))

		init {
			nodes.addAll(initial)
		}

		fun take(i: Int): Chain {
			// The end is clamped to the size, and the init block copies these nodes, so the new
			// chain does not share storage with this one.
			val insert = nodes.subList(0, min(i, nodes.size))
			return Chain(insert)
		}

		fun toNodeList(): List<DAG.Node> = nodes.toList()

		/**
		 * Recursively scans from index and returns the first position whose component matches, or
		 * null once past the end.
		 */
		fun indexOfNode(index: Int, targetNode: DAG.Node): Int? {
			return nodes.getOrNull(index)?.let {
				if (it.component == targetNode.component) index else indexOfNode(index + 1, targetNode)
			}
		}

		fun merge(chain: Chain): Chain {
			// Appends only when the chains meet at this end; a self-chain adds nothing, and the
			// shared node is not repeated.
			if (this.end.component != chain.head.component) return this
			if (chain.head.component == chain.end.component && chain.size == 2) return this
			this.nodes.addAll(chain.toNodeList().subList(1, chain.size))
			return this
		}

		val size: Int
			get() = nodes.size

		val head: DAG.Node
			get() = nodes[0]

		val end: DAG.Node
			get() = nodes[nodes.lastIndex]

		val isCyclic: Boolean
			get() {
				// Two-node chains are excluded, so a self-chain [A, A] is not reported but [A, B,
				// A] is.
				return nodes.size > 2 && nodes.distinctBy { it.component }.size < nodes.size
			}


		override fun toString(): String {
			// A self-chain prints only its class name; other chains point arrows from each
			// dependency back toward the component that needs it.
			if (nodes.size == 2 && head.component == end.component) return head.component.simpleName
			val sb = StringBuilder()
			nodes.forEachIndexed { index, node ->
				if (index == 0) {
					sb.append(node.component.simpleName)
				} else
					sb.append(" <--- " + node.component.simpleName)
			}
			return sb.toString()
		}
	}

	class DAG {
		private val nodes = mutableMapOf<Class<out Component<*>>, Node>()

		fun addEdge(from: Class<out Component<*>>, to: Class<out Component<*>>) {
			val fromNode = nodes[from] ?: throw IllegalArgumentException("Node $from not found")
			val toNode = nodes[to] ?: throw IllegalArgumentException("Node $to not found")
			fromNode.addDependency(toNode)
		}

		fun addNode(name: Class<out Component<*>>) {
			if (!nodes.containsKey(name)) {
				nodes[name] = Node(name)
			}
		}

		fun topologicalOrder(): List<Class<out Component<*>>> {
			val result = mutableListOf<Class<out Component<*>>>()
			val visited = mutableSetOf<Node>()
			nodes.values.forEach {
				if (!visited.contains(it)) {
					visit(it, visited, result)
				}
			}
			return result
		}

		fun buildChains(): List<Chain> {
			val list = mutableListOf<Chain>()
			nodes.values.forEach { node ->
				if (node.dependencies.isEmpty()) {
					// A node with no dependencies gets a self-chain of itself twice; every other
					// node gets one two-node chain per dependency.
					list.add(Chain(node, node))
				} else
					node.dependencies.forEach {
						list.add(Chain(node, it))
					}
			}
			return list
		}

		private fun visit(
			node: Node,
			visited: MutableSet<Node>,
			result: MutableList<Class<out Component<*>>>
		) {
			// Nodes are marked on entry, so a cycle ends the recursion instead of looping.
			visited.add(node)
			node.dependencies.forEach {
				if (!visited.contains(it)) {
					visit(it, visited, result)
				}
			}
			result.add(node.component)
		}

		class Node(val component: Class<out Component<*>>) {
			/**
			 * A set, so declaring the same dependency twice adds one edge.
			 */
			val dependencies = mutableSetOf<Node>()
			fun addDependency(node: Node) {
				dependencies.add(node)
			}
		}
	}
}
