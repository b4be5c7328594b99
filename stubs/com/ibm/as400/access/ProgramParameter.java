// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

public class ProgramParameter {

	byte[] _input;
	int _outputLength;
	byte[] _output;

	public ProgramParameter(int outputLength) {
		_outputLength = outputLength;
	}

	public ProgramParameter(byte[] input) {
		_input = input;
	}

	public ProgramParameter(byte[] input, int outputLength) {
		_input = input;
		_outputLength = outputLength;
	}

	public int getOutputDataLength() {
		return _outputLength;
	}

	public byte[] getOutputData() {
		return _output;
	}
}
