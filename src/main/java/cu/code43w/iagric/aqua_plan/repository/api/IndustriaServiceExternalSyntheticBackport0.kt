/*
 * Declares an empty class with no members and no behavior.
 */
package cu.code43w.iagric.aqua_plan.repository.api

class IndustriaServiceExternalSyntheticBackport0
