package group.flowbird.mpp.viewModel.parkingmap
