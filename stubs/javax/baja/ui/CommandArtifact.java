// Stand-in for the workbench's undoable result of a command.
package javax.baja.ui;

public interface CommandArtifact { }
